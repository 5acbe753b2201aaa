/*
 * Registers integrated applications from deployment and application descriptor XML through the
 * fixture's register, which passes both as UTF-8 streams to createIntegratedApplication, and then
 * reads them back through the PluggableComponents API. Each test takes a fresh name from newName,
 * a random eight-character suffix, so its registration does not clash with other tests or earlier
 * runs on the same server. Refusals are gathered by refusal, which returns the validation message.
 * The export tests turn a stored application back into XML with IntegratedAppXmlGenerator and
 * reparse it with IntegratedApplicationParser.
 */
package com.jalvinex.sf.server.apps.pluggable;

import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.FLAGS;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.PARAMS;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.PERMISSIONS;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.adminSession;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.application;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.deployment;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.newName;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.pluggable;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.register;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.registerOnPebble;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.stream;
import static com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture.testEndpoint;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapDOMarshaler;
import com.jalvinex.sf.client.apps.pluggable.IntegratedAppXmlGenerator;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import org.junit.Test;

/**
 * Registering an integrated application from its descriptors (parsed, validated, stored), the
 * refusals of bad descriptors, the export of the descriptors, and reading and editing a REST one.
 */
public class IntegratedAppDescriptorTest {

  @Test
  public void aGoodPairIsParsedValidatedAndStored() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    String baseUrl = "http://localhost/" + name + "/";
    // The service type is given in lower case here, but the assertion below expects "SOAP", so
    // registration must store it in upper case.
    PluggableComponentDO created =
        register(session, deployment(name, baseUrl, testEndpoint(), "soap"), application(name, "TST"));
    String id = created.getId().getGuid();

    PluggableComponentDO stored = pluggable().getPluggableAppData(session, new PluggableComponentKey(id));
    assertEquals(id, pluggable().getPlugIdByPlugName(session, name));
    // The URL looked up is a page under the registered base URL, not the base URL itself, so the
    // lookup must match any URL that starts with a registered base URL.
    assertEquals(id, pluggable().getPlugIdByBaseUrl(session, baseUrl + "index.jsp"));
    assertEquals("SOAP", stored.getServiceType());
    assertEquals("colour", stored.getConfigParameters()[0].getName());
    // Index 1 is the second option of PARAMS: name Blue, value blue.
    assertEquals("blue", stored.getConfigParameters()[0].getOptions()[1].getValue());
    assertEquals("View", stored.getPermissions()[0].getDapMappedTo());
    // The descriptor's isToolAdmin attribute on the second permission, Owner, is read into the
    // permission's isAdminTool property as the string "true".
    assertEquals("true", stored.getPermissions()[1].getIsAdminTool());
  }

  @Test
  public void badPairsAreRefusedWithTheirValidationMessages() throws Exception {
    String endpoint = testEndpoint();
    String name = newName();
    String baseUrl = "http://localhost/" + name + "/";
    // Registering a valid pair first makes this name and base URL taken, which the name-mismatch
    // and duplicate-URL checks below rely on.
    register(adminSession(), deployment(name, baseUrl, endpoint, "SOAP"), application(name, "TST"));
    String other = newName();
    String otherUrl = "http://localhost/" + other + "/";

    // Each refusal changes one thing from an otherwise valid pair built on other and otherUrl, so
    // the expected message comes from that change alone; here the application descriptor carries
    // the first name while the deployment carries other.
    assertEquals("error.name.not.match", refusal(deployment(other, otherUrl, endpoint, "SOAP"), application(name, "TST")));
    // otherUrl is replaced by the base URL already taken by the first registration.
    assertEquals("error.object.already.exists.base.url",
        refusal(deployment(other, baseUrl, endpoint, "SOAP"), application(other, "TST")));
    assertEquals("error.service.type.not.supported",
        refusal(deployment(other, otherUrl, endpoint, "CORBA"), application(other, "TST")));
    // The three-letter prefixes used elsewhere are accepted, while the ten characters of
    // LONGPREFIX are refused.
    assertEquals("errors.prefix.exceeds.limit",
        refusal(deployment(other, otherUrl, endpoint, "REST"), application(other, "LONGPREFIX")));
    // String.replace changes every ">false<" in FLAGS, so both the per-project prefix flag and the
    // SCM flag become true here, together with the two-part prefix "AB,CD".
    assertEquals("error.object.mismatch.condition.prefix.perproject", refusal(deployment(other, otherUrl, endpoint, "REST"),
        application(other, "AB,CD", FLAGS.replace(">false<", ">true<"), PERMISSIONS, "")));
    // The only bundle is French, so no English bundle exists.
    assertEquals("error.bundle.english.not.found", refusal(deployment(other, otherUrl, endpoint, "REST"),
        application(other, "TST", FLAGS, PERMISSIONS, "<bundles><bundle locale=\"fr_FR\"/></bundles>")));
    // Replacing "application-descriptor" also renames the DTD in the DOCTYPE to
    // sf-pluggable-app_1_0.dtd; this refusal returns a full sentence rather than a message key.
    assertEquals("The DTD of Application Descriptor should be sf-pluggable-application-descriptor_1_0.dtd",
        refusal(deployment(other, otherUrl, endpoint, "REST"), application(other, "TST").replace("application-descriptor", "app")));
  }

  @Test
  public void exportedDescriptorsParseBackIntoTheSameApplication() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    // The application adds an id pattern, a snippet whose own parameter is renamed from colour to
    // shade, and an English bundle whose value holds an escaped ampersand, so every section of the
    // descriptor takes part in the round trip.
    register(session, deployment(name, "http://localhost/" + name + "/", testEndpoint(), "SOAP"), application(name, "EXP",
        "<id-pattern>[0-9]+</id-pattern>" + FLAGS, PERMISSIONS, PARAMS
            + "<snippets><snippet><appname>tracker</appname><action>view</action>" + PARAMS.replace("colour", "shade")
            + "</snippet></snippets><bundles><bundle locale=\"en_US\"><key name=\"title\">Notes &amp; more</key></bundle></bundles>"));
    String id = pluggable().getPlugIdByPlugName(session, name);
    IntegratedAppXmlGenerator generator = new IntegratedAppXmlGenerator();
    // The array holds the application descriptor first and the deployment descriptor second, as
    // the two parse calls below use them.
    String[] exported = generator.getIntegratedApplicationDescriptors(session, id);

    IntegratedAppApplicationProperties application = new IntegratedApplicationParser().parseApplicationDescriptor(stream(exported[0]));
    IntegratedAppDeploymentProperties deployment = new IntegratedApplicationParser().parseDeploymentDescriptor(stream(exported[1]));
    assertEquals("[0-9]+", application.getIdPattern());
    assertEquals("View", application.getPermissions().get(0).getDapMappedTo());
    assertEquals("blue", application.getConfigParams().get(0).getOptions().get(1).getValue());
    assertEquals("shade", application.getSnippets().get(0).getConfigParams().get(0).getName());
    // The parser decodes &amp; to a bare ampersand, so the generator must escape it again for the
    // text to parse back.
    assertEquals("Notes & more", application.getBundles().get(0).getValue("title"));
    assertEquals("SOAP", deployment.getServicetype());
    // editIntegratedApplication takes the deployment stream before the application stream, the
    // reverse of the export array's order.
    pluggable().editIntegratedApplication(session, id, stream(exported[1]), stream(exported[0]), null);
    // Exporting, editing with that export and exporting again must give the same XML.
    assertArrayEquals(exported, generator.getIntegratedApplicationDescriptors(session, id));
  }

  @Test
  public void aRestApplicationIsReadBackWithWhatItAnswersForNoProject() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    PluggableComponentKey key =
        registerOnPebble(session, name, application(name, "RST", FLAGS, PERMISSIONS, PARAMS.replace("colour", "blogName")));

    PluggableComponentDO stored = pluggable().getPluggableAppData(session, key);
    assertEquals("REST", stored.getServiceType());
    // The descriptor's default value is red, yet "My Blog" is stored, so the stored default for
    // this REST application comes from the application's own answer rather than from the
    // descriptor.
    assertEquals("My Blog", stored.getConfigParameters()[0].getDefaultValue());
  }

  @Test
  public void anOptionNameWithAnAmpersandExportsAndParsesBack() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    String id = register(session, deployment(name, "http://localhost/" + name + "/", testEndpoint(), "SOAP"),
        application(name, "AMP", FLAGS, PERMISSIONS, PARAMS.replace("\"Blue\"", "\"R&amp;D\""))).getId().getGuid();
    String exported = new IntegratedAppXmlGenerator().getIntegratedApplicationDescriptors(session, id)[0];

    assertEquals("R&D", new IntegratedApplicationParser().parseApplicationDescriptor(stream(exported))
        .getConfigParams().get(0).getOptions().get(1).getName());
  }

  @Test
  public void aRestApplicationEditedFromFieldsStaysRestWithItsIdPatternAndBundles() throws Exception {
    UserSessionKey session = adminSession();
    String name = newName();
    PluggableComponentKey key = registerOnPebble(session, name, application(name, "EDT", "<id-pattern>[0-9]+</id-pattern>"
        + FLAGS, PERMISSIONS, PARAMS + "<bundles><bundle locale=\"en_US\"><key name=\"title\">Notes</key></bundle></bundles>"));
    // the data of an edit through the first version of the SOAP API, as PluggableAppSoap makes it
    SoapMarshaler v1 = PluggableComponentSoapDOMarshaler.getInstance();
    PluggableComponentDO edit =
        (PluggableComponentDO) v1.soapToRmi(v1.rmiToSoap(pluggable().getPluggableAppData(session, key)));
    // The page-component flag is a string property, so it is set as "false".
    edit.setIsPageComponentRequired("false");
    edit.setDescription("Edited");
    pluggable().validateAndEditIntegratedApplication(session, edit);

    PluggableComponentDO stored = pluggable().getPluggableAppData(session, key);
    // Beyond the edited description, the assertions require that the edit keeps the REST type, the
    // id pattern and the English bundle stored at registration.
    assertEquals("Edited", stored.getDescription());
    assertEquals("REST", stored.getServiceType());
    assertEquals("[0-9]+", stored.getIdPattern());
    assertEquals("Notes", stored.getResourceBundles()[0].getResources().get("title"));

    // The same edit object is reused with its first parameter's default value cleared, and
    // validation must refuse it.
    edit.getConfigParameters()[0].setDefaultValue(null);
    try {
      pluggable().validateAndEditIntegratedApplication(session, edit);
      fail("a parameter without a default value is stored");
    } catch (InvalidApplicationProperties e) {
      assertEquals("error.require.parameter.value", e.getMessage());
    }
  }

  /**
   * Any other exception propagates and fails the test as an error; if registration succeeds, fail
   * throws AssertionError, so the final return is never reached and only satisfies the compiler.
   */
  private static String refusal(String deployment, String application) throws Exception {
    try {
      register(adminSession(), deployment, application);
    } catch (InvalidDeploymentProperties e) {
      return e.getMessage();
    } catch (InvalidApplicationProperties e) {
      return e.getMessage();
    }
    fail("must be refused: " + application);
    return null;
  }
}
