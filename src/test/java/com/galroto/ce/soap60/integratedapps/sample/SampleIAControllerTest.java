package com.galroto.ce.soap60.integratedapps.sample;

import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import org.junit.Test;

public class SampleIAControllerTest {

  /** The sample names no real platform (its URLs are placeholders), so a sign-on ends there. */
  @Test
  public void aSignOnOnTheSamplePageEndsInTheRedirectToItsPlatform() throws Exception {
    String location =
        RunningWebApp.redirect("sample/index?sfLoginToken=" + IntegratedAppFixture.adminToken() + "&sfProj=p1");

    // The location is the assertion message, so a failure shows where the redirect actually went.
    assertTrue(location, location.endsWith("<base url of CTF server>/"));
  }
}
