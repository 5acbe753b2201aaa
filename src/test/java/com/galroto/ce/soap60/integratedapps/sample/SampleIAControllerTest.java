package com.galroto.ce.soap60.integratedapps.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.pebble.PebbleFixture;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class SampleIAControllerTest {

  /** The sample names no real platform (its URLs are placeholders), so a sign-on ends there. */
  @Test
  public void aSignOnOnTheSamplePageEndsInTheRedirectToItsPlatform() throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(RunningWebApp.baseUrl()
        + "sample/index?sfLoginToken=" + PebbleFixture.adminToken() + "&sfProj=p1").openConnection();
    connection.setInstanceFollowRedirects(false);

    assertEquals(302, connection.getResponseCode());
    String location = connection.getHeaderField("Location");
    assertTrue(location, location.endsWith("<base url of CTF server>/"));
  }
}
