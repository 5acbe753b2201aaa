/*
 * Supplies fixture data and server lookups for tests of integrated (pluggable) applications.
 * getTestData builds three attribute maps whose names, base URLs and prefixes get random suffixes,
 * so they differ between calls. getApplicationDescriptor and getDeployDescriptor read classpath
 * resources as UTF-8 text through convertStreamToString. deleteIntegratedApp and
 * getIntegratedAppId each fetch the full component list with the current HTTP session key and
 * match rows by exact name. The static fields smRandom and smServerURL are shared by every call,
 * and smServerURL is computed once when the class is initialized.
 */
package com.jalvinex.sf.httptest.pluggable;

import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * The IntegratedAppTestUtil class handles util functions for pluggable components
 *
 */
public class IntegratedAppTestUtil {
    /**
     * Shared by all getRandomString calls; it is created without a seed, so the generated values
     * change from run to run.
     */
    private static Random smRandom = new Random();

    /**
     * The name has no leading slash, so Class.getResourceAsStream resolves it relative to this
     * class's package.
     */
    public static final String APP_DESCRIPTOR_FILE = "pebble-app.xml";

    public static final String DEP_DESCRIPTOR_FILE = "pebble-dep.xml";

    private static String smServerURL = SfMainTestUtil.getConfiguration().getRootUrl().replaceAll("/sf", "/")
            + "ce-soap/services/IntegratedAppTestSoap?wsdl";

    /**
     * Builds the fixture data for three integrated applications.
     * @return Map     the application keys (plug1, plug2, plug3) mapped to their attribute maps.
     */
    public static Map getTestData() {
        // Outer map keyed "plug1" to "plug3"; each value is a map from attribute name to value.
        HashMap intAppData = new HashMap();
        Map app1 = new HashMap();
        // The random suffix makes the name different on each call; deleteIntegratedApp and
        // getIntegratedAppId rely on this exact name to find the application again.
        app1.put("name", "name1" + SfServerCactusTestCase.generateRandomString(5));
        app1.put("description", "Plug App1 Description");
        // The key is stored with a null value, so containsKey("storedFileKey") is true even though
        // get returns null.
        app1.put("storedFileKey", null);
        app1.put("baseUrl", "http://url1" + SfServerCactusTestCase.generateRandomString(5));
        // The prefix is six random characters and carries no fixed part.
        app1.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app1.put("goUrl", "http://plug1.go.url");
        app1.put("endpoint", smServerURL);
        // Flags are stored as the strings "true" and "false", not as Boolean objects.
        app1.put("requirePrefixProject", "true");
        app1.put("requireSCMIntegration", "true");
        app1.put("adminurl", smServerURL);
        app1.put("requirePageComponent", "true");
        app1.put("pceinputtype", "text");
        app1.put("pceresultformat", "html");
        app1.put("pcedescription", "Plug App1 Description");
        app1.put("pcetitle", "Plug App1 title");
        //parameter
        PluggableComponentParameterDO[] paramDO1 = new PluggableComponentParameterDO[4];
        paramDO1[0] = new PluggableComponentParameterDO();
        paramDO1[0].setTitle("Enable attribute descriptions");
        paramDO1[0].setName("ATTRIBUTE scarab enableToolTips 2 N");
        paramDO1[0].setDescription("Allow attribute description text to be displayed next to the" +
                "attribute fields when working with artifacts.");
        paramDO1[0].setDefaultValue("checked");
        paramDO1[0].setDisplayType("CHECKBOX");
        paramDO1[0].setValueType("String");
        paramDO1[0].setEditable(true);
        paramDO1[1] = new PluggableComponentParameterDO();
        paramDO1[1].setTitle("Introduce zero-width space");
        paramDO1[1].setName("SET-ATTRIBUTE scarab ptZwspScheme 2 N");
        paramDO1[1].setDescription("Artifacts may contain text which does not contain natural word" +
                "breaks. Project Tracker can introduce zero-width space inside" +
                "of long strings to avoid horizontal scrolling. These spaces are" +
                "invisible but can affect finding text on the page and copying " +
                "the text to other applications.");
        paramDO1[1].setDefaultValue("zwspClient");
        paramDO1[1].setDisplayType("RADIO");
        paramDO1[1].setValueType("String");
        paramDO1[1].setEditable(true);
        // These three options belong to the radio parameter; the default value "zwspClient" equals
        // the first option's name.
        PluggableComponentParameterValueDO pcpvDO1 = new PluggableComponentParameterValueDO();
        pcpvDO1.setName("zwspClient");
        pcpvDO1.setValue("Zero-width spaces will be inserted using client-side" +
                "javascript. With this option the zero-width spaces will" +
                "only be inserted, if the horizontal scrollbar would otherwise be present.");
        PluggableComponentParameterValueDO pcpvDO2 = new PluggableComponentParameterValueDO();
        pcpvDO2.setName("zwspServer");
        pcpvDO2.setValue("Zero-width spaces are inserted before sending the page to" +
                "the user. This option is the original behavior and will" +
                "work better for older clients and for those not using" +
                "javascript, but it will cause the spaces to be inserted in" +
                "some cases when the browser is able to wrap the text without them.");
        PluggableComponentParameterValueDO pcpvDO3 = new PluggableComponentParameterValueDO();
        pcpvDO3.setName("zwspNone");
        pcpvDO3.setValue("Do not insert zero-width spaces to avoid horizontal scrolling.");
        PluggableComponentParameterValueDO[] options = new PluggableComponentParameterValueDO[3];
        options[0] = pcpvDO1;
        options[1] = pcpvDO2;
        options[2] = pcpvDO3;
        paramDO1[1].setOptions(options);
        paramDO1[2] = new PluggableComponentParameterDO();
        paramDO1[2].setTitle("Maximum attachment size");
        paramDO1[2].setName("SET-ATTRIBUTE ds dsMaxUploadSize 2 N");
        paramDO1[2].setDescription("The maximum size acceptable for any file uploaded as an " +
                "attachment (in MB).");
        // The default is kept as the string "150" even though the value type below is "Integer".
        paramDO1[2].setDefaultValue("150");
        paramDO1[2].setDisplayType("TEXT");
        paramDO1[2].setValueType("Integer");
        paramDO1[2].setEditable(true);
        paramDO1[3] = new PluggableComponentParameterDO();
        paramDO1[3].setTitle("just a text");
        paramDO1[3].setName("just a text");
        paramDO1[3].setDescription("just a text");
        paramDO1[3].setDefaultValue("text");
        paramDO1[3].setDisplayType("TEXT");
        paramDO1[3].setValueType("String");
        // This is the only parameter with a maximum length; its default "text" has 4 characters,
        // so it stays within the limit of 5.
        paramDO1[3].setMaxLength(5);
        paramDO1[0].setDisplayType("CHECKBOX");
        paramDO1[3].setEditable(true);
        app1.put("params", paramDO1);

        // Only the first permission is mapped to a default access permission; "edit" and "submit"
        // leave that mapping unset.
        PluggablePermissionDO[] permissionDO1 = new PluggablePermissionDO[3];
        permissionDO1[0] = new PluggablePermissionDO();
        permissionDO1[0].setPermission("view");
        permissionDO1[0].setDapMappedTo("View");
        permissionDO1[1] = new PluggablePermissionDO();
        permissionDO1[1].setPermission("edit");
        permissionDO1[2] = new PluggablePermissionDO();
        permissionDO1[2].setPermission("submit");
        app1.put("permissions", permissionDO1);
        intAppData.put("plug1", app1);

        Map app2 = new HashMap();
        app2.put("name", "name2" + SfServerCactusTestCase.generateRandomString(5));
        app2.put("description", "Plug App2 Description");
        app2.put("storedFileKey", null);
        app2.put("baseUrl", "http://url2" + SfServerCactusTestCase.generateRandomString(5));
        app2.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app2.put("goUrl", "http://plug2.go.url");
        app2.put("endpoint", smServerURL);
        app2.put("requireSCMIntegration", "true");
        // plug2 stores an explicit null for params, while plug3 reuses the paramDO1 array itself,
        // so changing that array also changes plug1's data.
        app2.put("params", null);
        app2.put("requirePrefixProject", "false");
        app2.put("requireSCMIntegration", "true");
        // plug2 and plug3 use an empty admin URL, whereas plug1 points at smServerURL.
        app2.put("adminurl", "");
        app2.put("requirePageComponent", "false");
        app2.put("pceinputtype", "text");
        app2.put("pceresultformat", "html");
        app2.put("pcedescription", "Plug App2 Description");
        app2.put("pcetitle", "Plug App2 title");
        PluggablePermissionDO[] permissionDO2 = new PluggablePermissionDO[2];
        permissionDO2[0] = new PluggablePermissionDO();
        permissionDO2[0].setPermission("copy");
        permissionDO2[0].setDapMappedTo("View");
        permissionDO2[1] = new PluggablePermissionDO();
        permissionDO2[1].setPermission("delete");
        app2.put("permissions", permissionDO2);
        intAppData.put("plug2", app2);

        // plug3 is like plug2 but requires a page component and carries parameters.
        Map app3 = new HashMap();
        app3.put("name", "name3" + SfServerCactusTestCase.generateRandomString(5));
        app3.put("description", "Plug App3 Description");
        app3.put("storedFileKey", null);
        app3.put("baseUrl", "http://url3" + SfServerCactusTestCase.generateRandomString(5));
        app3.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app3.put("goUrl", "http://plug3.go.url");
        app3.put("endpoint", smServerURL);
        app3.put("requirePrefixProject", "false");
        app3.put("requireSCMIntegration", "true");
        app3.put("adminurl", "");
        app3.put("params", paramDO1);
        app3.put("requirePageComponent", "true");
        app3.put("pceinputtype", "text");
        app3.put("pceresultformat", "html");
        app3.put("pcedescription", "Plug App3 Description");
        app3.put("pcetitle", "Plug App3 title");
        PluggablePermissionDO[] permissionDO3 = new PluggablePermissionDO[2];
        permissionDO3[0] = new PluggablePermissionDO();
        permissionDO3[0].setPermission("copy");
        permissionDO3[0].setDapMappedTo("View");
        permissionDO3[1] = new PluggablePermissionDO();
        permissionDO3[1].setPermission("delete");
        app3.put("permissions", permissionDO3);
        intAppData.put("plug3", app3);
        return intAppData;
    }

    /**
     * Generates a random string of the given prefix
     *
     * @param prefix prefix to be used in the string
     * @return random string
     */
    public static String getRandomString(String prefix) {
        // The random number is drawn from 0 to Integer.MAX_VALUE - 1 and then the whole string is
        // cut to 6 characters. For example, "ab" + 123456789 gives "ab123456789" and then
        // "ab1234". A prefix of 6 or more characters comes back as just its first 6 characters,
        // with no random part.
        String randomPrefix = IntegratedAppTestUtil.getRandomString(prefix, Integer.MAX_VALUE);

        //Restrict the prefix to 6 characters
        if (randomPrefix.length() > 6) {
            return randomPrefix.substring(0, 6);
        } else {
            return randomPrefix;
        }
    }

    /**
     * Generates a random string of the given prefix and given max number
     *
     * @param prefix prefix to be used in the string
     * @param max    maximum number to be used in the string
     * @return random string
     */
    public static String getRandomString(String prefix, int max) {
        // nextInt(max) returns a value from 0 to max - 1; for example, prefix "app" with max 10
        // yields "app0" to "app9". A max of zero or less throws IllegalArgumentException.
        return prefix + smRandom.nextInt(max);
    }

    /**
     * Gets configuration Pebble's application descriptor file as a string
     *
     * @return the Integrated Applications's application descriptor
     * @throws IOException if the is any error reading the application descriptor
     */
    public static String getApplicationDescriptor() throws IOException {
        // If the resource is missing, getResourceAsStream returns null and the result is an empty
        // string.
        return convertStreamToString(IntegratedAppTestUtil.class.getResourceAsStream(APP_DESCRIPTOR_FILE));
    }

    /**
     * Gets configuration Pebble's deploy descriptor file as a string
     *
     * @return the Integrated Applications's deploy descriptor
     * @throws IOException if the is any error reading the deploy descriptor
     */
    public static String getDeployDescriptor() throws IOException {
        // This reads the deployment descriptor resource the same way as the application
        // descriptor.
        return convertStreamToString(IntegratedAppTestUtil.class.getResourceAsStream(DEP_DESCRIPTOR_FILE));
    }

    /**
     * Converts an input stream to a string
     *
     * @param is input stream contents to convert
     * @return string with the contents of the input stream, or an empty string if the stream is null
     * @throws IOException if the is any error reading the input stream
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        // A null stream, meaning a missing resource, is treated as empty content rather than an
        // error.
        if (is != null) {
            Writer writer = new StringWriter();

            // Characters are copied in chunks of up to 1024, so the file size is not limited by
            // the buffer.
            char[] buffer = new char[1024];
            try {
                // The bytes are decoded as UTF-8 no matter what the platform's default charset is.
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                // read returns -1 at end of stream; otherwise only the first n characters of the
                // buffer are valid and get written.
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed even when reading fails; the IOException still reaches the
                // caller.
                is.close();
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * Deletes integrated application
     *
     * @param name name of the integrated application to be deleted
     * @throws Exception if there is problem executing the method
     */
    public static void deleteIntegratedApp(String name) throws Exception {
        // Every call asks the server for the complete component list using the session key from
        // HttpTestUtil.
        PluggableComponentList<PluggableComponentRow> pluggableComponentList = SfMainTestUtil.getAllPluggableComponents(HttpTestUtil.getSessionKey());
        Iterator<PluggableComponentRow> it = pluggableComponentList.iterator();
        while (it.hasNext()) {
            PluggableComponentRow row = it.next();
            // The name comparison is exact and case-sensitive.
            if (row.getName().equals(name)) {
                // Only the first matching row is deleted, because of the break. If no row matches,
                // the method returns without doing anything or raising an error.
                SfMainTestUtil.deletePluggableApplications(row.getId());
                break;
            }
        }
    }

    /**
     * Gets the guid of integrated application named by the <code>name</code>
     *
     * @param name name of the integrated application to look up
     * @return the guid of the integrated application, or null if none matches
     * @throws Exception if there is problem executing the method
     */
    public static String getIntegratedAppId(String name) throws Exception {
        // This stays null when no component has the given name.
        String integratedAppId = null;
        PluggableComponentList<PluggableComponentRow> pluggableComponentList = SfMainTestUtil.getAllPluggableComponents(HttpTestUtil.getSessionKey());
        Iterator<PluggableComponentRow> it = pluggableComponentList.iterator();
        // The loop does not stop at a match, so if several rows share the name, the guid of the
        // last one is returned.
        while (it.hasNext()) {
            PluggableComponentRow row = it.next();
            if (row.getName().equals(name)) {
                // The result is the guid string taken from the row's id object, not the id object
                // itself.
                integratedAppId = row.getId().getGuid();
            }

        }
        return integratedAppId;
    }
}
