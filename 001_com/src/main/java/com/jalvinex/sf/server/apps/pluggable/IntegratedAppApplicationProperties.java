package com.jalvinex.sf.server.apps.pluggable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Java bean to hold application properties object model.
 */
public class IntegratedAppApplicationProperties {

    /** Define application name */
    private String mName;
    /** Short description of the application.*/
    private String mDescription;
    /** Project prefix*/
    private String mPrefix;
    /** Flag if application requires project prefix*/
    private String mRequirePrefixProject;
    /** Flag if application requires an SCM integration */
    private String mRequireScmIntegration;
    /** optional element denoting the pattern for ids used in a CE */
    private String mIdPattern;
    /** page component element. Option RequirePageComponent*/
    private PageComponent mPageComponent;

    /** parameter list. */
    private List<Param> mConfigParams = new ArrayList<Param>();
    /** permissions list.*/
    private List<Permission> mPermissions = new ArrayList<Permission>();
    /** snippets list. */
    private List<Snippet> mSnippets = new ArrayList<Snippet>();
    /** resource bundles. */
    private List<Bundle> mBundles = new ArrayList<Bundle>();

    /**  Get application name*/
    public String getName() {
        return mName;
    }

    /**  Set application name*/
    public void setName(String name) {
        mName = name;
    }

    /**
     * Get description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Set description
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    /**
     * The lowercased accessor names differ in case from the field names and must stay as they are
     * for anything that binds by property name.
     */
    public String getRequireprefixproject() {
        return mRequirePrefixProject;
    }

    public void setRequireprefixproject(String requirePrefixProject) {
        mRequirePrefixProject = requirePrefixProject;
    }

    public String getRequirescmintegration() {
        return mRequireScmIntegration;
    }

    public void setRequirescmintegration(String requireScmIntegration) {
        mRequireScmIntegration = requireScmIntegration;
    }

    /**
     * @return the id pattern
     */
    public String getIdPattern() {
        return mIdPattern;
    }

    /**
     * @param idPattern the id pattern to set
     */
    public void setIdPattern(String idPattern) {
        this.mIdPattern = idPattern;
    }

    /**
     * Get the page component element
     */
    public PageComponent getPageComponent() {
        return mPageComponent;
    }

    /**
     * Set the page component element
     */
    public void setPageComponent(PageComponent pageComponent) {
        mPageComponent = pageComponent;
    }

    /**
     * Adds a configuration parameter to the list
     *
     */
    public void addConfigParam(Param param) {
        mConfigParams.add(param);
    }

    /**
     * Retrieves list of config parameters from the application
     */
    public List<Param> getConfigParams() {
        return mConfigParams;
    }

    /**
     * Adds a Snippet.
     */
    public void addSnippet(Snippet snip) {
        mSnippets.add(snip);
    }

    /**
     * Retrieves snippet list for the component.
     */
    public List<Snippet> getSnippets() {
        return mSnippets;
    }

    /**
     * Add a permission
     * @param perm
     */
    public void addPermission(Permission perm) {
        mPermissions.add(perm);
    }

    public List<Permission> getPermissions() {
        return mPermissions;
    }

    /**
     * Adds a bundle
     */
    public void addBundle(Bundle bundle) {
        mBundles.add(bundle);
    }

    /**
     * Retrieves the defined bundles.
     */
    public List<Bundle> getBundles() {
        return mBundles;
    }


    /**
     * A multi-line dump for diagnostics. The id pattern and snippets are not included.
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();

        strBuf.append("Name: ").append(getName()).append("\n");
        strBuf.append("Description: ").append(getDescription()).append("\n");
        strBuf.append("Prefix: ").append(getPrefix()).append("\n");
        strBuf.append("Require project prefix: ").append(getRequireprefixproject()).append("\n");
        strBuf.append("Require scm integration: ").append(getRequirescmintegration()).append("\n");

        strBuf.append("\n ----------------Permissions---------------- \n");
        Iterator<Permission> permIt = getPermissions().iterator();
        while (permIt.hasNext()) {
            strBuf.append(permIt.next().toString()).append("\n");
        }

        strBuf.append("\n ----------------PCE Component---------------- \n");
        // Guards against a missing page component, which is allowed.
        strBuf.append((getPageComponent() != null) ? getPageComponent().toString() : "-").append("\n");

        strBuf.append("\n ----------------Configuration Parameters---------------- \n");
        Iterator<Param> paramIt = getConfigParams().iterator();
        while (paramIt.hasNext()) {
            strBuf.append(paramIt.next().toString()).append("\n");
        }

        strBuf.append("\n ----------------Bundles---------------- \n");
        Iterator<Bundle> bundleIt = getBundles().iterator();
        while (bundleIt.hasNext()) {
            strBuf.append(bundleIt.next().toString()).append("\n");
        }

        return strBuf.toString();
    }

    /**
     * Inner (non-static) classes like this one need an enclosing instance to create, as in
     * props.new Snippet().
     */
    public class Snippet {
        private String mAppname;
        private String mAction;
        private List<Param> mParams = new ArrayList<Param>();

        /**
         * Get application name
         */
        public String getAppname() {
            return mAppname;
        }

        /**
         * Set application name
         */
        public void setAppname(String name) {
            mAppname = name;
        }

        /**
         * Get action
         */
        public String getAction() {
            return mAction;
        }

        /**
         * Set action
         */
        public void setAction(String action) {
            mAction = action;
        }

        /**
         * Get config parameters
         */
        public List<Param> getConfigParams() {
            return mParams;
        }

        /**
         * Set config parameters
         */
        public void setConfigParams(List<Param> params) {
            // Replaces the list reference itself. Passing null makes later addConfigParameter
            // calls throw NullPointerException.
            this.mParams = params;
        }

        /**
         * Adds a param to the configuration parameters for this snippet element (fragment or button)
         */
        public void addConfigParameter(Param param) {
            // Tags the parameter as belonging to a snippet. This changes the caller's object and
            // overwrites any earlier type.
            param.setParamType("snippet");
            mParams.add(param);
        }

        @Override
        public String toString() {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("AppName: ").append(mAppname).append("\n");
            strBuf.append("Action: ").append(mAction).append("\n");
            return strBuf.toString();
        }
    }

    /**
     * Non-static inner bean; create it through an enclosing properties instance.
     */
    public class Param {
        private String mTitle;
        private String mName;
        private String mDescription;
        private String mDefaultvalue;
        private String mDisplaytype;
        private String mValuetype;
        private boolean mEditable;
        /**
         * Zero unless set. Options start as an empty list.
         */
        private int mMaxlength;
        private List<Option> mOptions = new ArrayList<Option>();
        /**
         * Null unless set, or unless the parameter was added through Snippet.addConfigParameter,
         * which sets "snippet".
         */
        private String mParamType;

        /**
         * Get title
         */
        public String getTitle() {
            return mTitle;
        }

        /**
         * Set title
         */
        public void setTitle(String title) {
            mTitle = title;
        }

        /**
         * Get name
         */
        public String getName() {
            return mName;
        }

        /**
         * Set name
         */
        public void setName(String name) {
            mName = name;
        }

        /**
         * Get description
         */
        public String getDescription() {
            return mDescription;
        }

        /**
         * Set description
         */
        public void setDescription(String description) {
            mDescription = description;
        }

        /**
         * Get default value
         */
        public String getDefaultvalue() {
            return mDefaultvalue;
        }

        /**
         * Set default value
         */
        public void setDefaultvalue(String defaultvalue) {
            mDefaultvalue = defaultvalue;
        }

        /**
         * Get display type
         */
        public String getDisplaytype() {
            return mDisplaytype;
        }

        /**
         * Set display type
         */
        public void setDisplaytype(String displaytype) {
            mDisplaytype = displaytype;
        }

        /**
         * Get value type
         */
        public String getValuetype() {
            return mValuetype;
        }

        /**
         * Set value type
         *
         * @param valuetype
         */
        public void setValuetype(String valuetype) {
            mValuetype = valuetype;
        }

        /**
         * Get max length
         */
        public int getMaxlength() {
            return mMaxlength;
        }

        /**
         * Set max length. Defaults to zero.
         * <p>Hints to a data consumer about the maximum length of the parameter value.
         *
         * @param maxlength
         */
        public void setMaxlength(int maxlength) {
            mMaxlength = maxlength;
        }

        /**
         * Get is parameter editable attribute
         */
        public boolean getEditable() {
            return mEditable;
        }

        /**
         * Set is parameter editable attribute. Defaults to false.
         *
         * @param editable
         */
        public void setEditable(boolean editable) {
            mEditable = editable;
        }

        /**
         * Get options
         */
        public List<Option> getOptions() {
            return mOptions;
        }

        /**
         * Adds an option to the available values list
         *
         * @param option
         */
        public void addOption(Option option) {
            mOptions.add(option);
        }

        /**
         * Options list type.
         * <p>Used for parameters that have a defined set of values (i.e. type select,
         * radio or checkbox) to specify the possible valid values for the parameter.
         */
        public class Option {
            private String mName;
            private String mValue;

            /**
             * Get name
             */
            public String getName() {
                return mName;
            }

            /**
             * Set name
             */
            public void setName(String name) {
                mName = name;
            }

            /**
             * Get value
             */
            public String getValue() {
                return mValue;
            }

            /**
             * Set value
             */
            public void setValue(String value) {
                mValue = value;
            }

            @Override
            public String toString() {
                // Ends with Object.toString(), so the output includes the class name and identity
                // hash and differs between instances with equal fields.
                StringBuffer buffer = new StringBuffer("[ ")
                        .append("name = " + mName + ", ")
                        .append("value = " + mValue + ", ")
                        .append(super.toString() + "]");
                return buffer.toString();
            }
        }

        public String getParamType() {
            return mParamType;
        }

        public void setParamType(String mParamType) {
            this.mParamType = mParamType;
        }

        /**
         * Max length and parameter type are not printed.
         */
        @Override
        public String toString() {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Title: ").append(mTitle).append("\n");
            strBuf.append(" Name: ").append(mName).append("\n");
            strBuf.append(" Description: ").append(mDescription).append("\n");
            strBuf.append(" Default value: ").append(mDefaultvalue).append("\n");
            strBuf.append(" Display type: ").append(mDisplaytype).append("\n");
            strBuf.append(" Value type: ").append(mValuetype).append("\n");
            strBuf.append(" Editable: ").append(mEditable).append("\n");

            // Always true unless something assigns null to the options list; nothing in this class
            // does.
            if (mOptions != null) {
                Iterator<Option> it = mOptions.iterator();
                while (it.hasNext()) {
                    Option o = it.next();
                    strBuf.append(" options: ").append(o.toString()).append("\n");
                }
            }
            return strBuf.toString();
        }
    }

    /**
     * Java bean to hold the page component properties
     */
    public class PageComponent {
        /** Defines if the application allows to have a page component defined*/
        private String mRequirePageComponent;
        /** Page Component details*/
        private PageComponentDetails mPageComponentDetails;

        /**
         * Set the true or false value for page component requirement
         */
        public void setRequirePageComponent(String requirePageComponent) {
            mRequirePageComponent = requirePageComponent;
        }

        /**
         * Returns "requirePageComponent" attribute
         */
        public String getRequirePageComponent() {
            return mRequirePageComponent;
        }

        /**
         * Set the page component properties
         */
        public void setPageComponentDetails(PageComponentDetails pageCompDetails) {
            mPageComponentDetails = pageCompDetails;
        }

        /**
         * Get the page component properties
         */
        public PageComponentDetails getPageComponentDetails() {
            return mPageComponentDetails;
        }


        /**
         * Doubly nested inner class; it needs a PageComponent instance to construct.
         */
        public class PageComponentDetails {

            /** The input type that the page is expecting. */
            private String mInputtype;
            /** The format expected from the application (output format). */
            private String mResultformat;
            /** PCE title. */
            private String mTitle;
            /** PCE description. */
            private String mDescription;

            /**
             * The input type that the page is expecting.
             * @return the input type
             */
            public String getInputtype() {
                return mInputtype;
            }

            /**
             * The input type that the page is expecting.
             * @param inputType
             */
            public void setInputtype(String inputType) {
                mInputtype = inputType;
            }

            /**
             * The format expected from the application (output format).
             * @return the result format
             */
            public String getResultformat() {
                return mResultformat;
            }

            /**
             * The format expected from the application (output format).
             * @param resultformat
             */
            public void setResultformat(String resultformat) {
                mResultformat = resultformat;
            }

            /**
             * @return PCE title
             */
            public String getTitle() {
                return mTitle;
            }

            /**
             * PCE title
             * @param title to set
             */
            public void setTitle(String title) {
                mTitle = title;
            }

            /**
             * @return PCE description
             */
            public String getDescription() {
                return mDescription;
            }

            /**
             * PCE description
             * @param description to set
             */
            public void setDescription(String description) {
                mDescription = description;
            }


            @Override
            public String toString() {
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("PCE title: ").append(getTitle()).append("\n");
                strBuf.append("PCE description: ").append(getDescription()).append("\n");
                strBuf.append("Input type: ").append(getInputtype()).append("\n");
                strBuf.append("Result format: ").append(getResultformat()).append("\n");
                return strBuf.toString();
            }
        }
    }

    /**
     * Java bean to hold the permissions properties
     */
    public class Permission {
        private String mName;
        /**
         * Defaults to the string "false", not null, so toString always prints a value for it.
         */
        private String mIsToolAdmin = "false";
        private String mDefaultAccessPerm;

        /**
         * Get name
         */
        public String getName() {
            return mName;
        }

        /**
         * @param name
         */
        public void setName(String name) {
            mName = name;
        }

        /**
         * Get whether this is an admin permission
         */
        public String getToolAdmin() {
            return mIsToolAdmin;
        }

        /**
         * Set whether this is an admin permission
         */
        public void setToolAdmin(String isToolAdmin) {
            mIsToolAdmin = isToolAdmin;
        }

        /**
         * Get default access permission
         */
        public String getDapMappedTo() {
            // Null means the permission is not mapped to a default access permission.
            return mDefaultAccessPerm;
        }

        /**
         * Set default access permission
         */
        public void setDapMappedTo(String defaultAccessPerm) {
            mDefaultAccessPerm = defaultAccessPerm;
        }

        @Override
        public String toString() {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Name: ").append(getName()).append("\n");
            strBuf.append("Is an admin permission: ").append(getToolAdmin()).append("\n");
            // The mapping line is added only when set, and it has no trailing newline, unlike the
            // other lines.
            if (getDapMappedTo() != null) {
                strBuf.append("Mapped to default access permission: ").append(getDapMappedTo());
            }
            return strBuf.toString();
        }
    }

    /**
     * Java bean to hold the bundle properties
     */
    public class Bundle {
        private String mLocale;
        /**
         * Keys are unique, so a repeated key replaces the earlier value. HashMap order means keys
         * come back in no defined order.
         */
        private HashMap<String, String> mResourceMap = new HashMap<String, String>();

        /**
         * Get locale
         */
        public String getLocale() {
            return mLocale;
        }

        /**
         * Set locale
         */
        public void setLocale(String locale) {
            mLocale = locale;
        }

        /**
         * Adds a resource string to the bundle
         *
         * @param key
         * @param value
         */
        public void addResource(String key, String value) {
            mResourceMap.put(key, value);
        }

        /**
         * List keys
         *
         * @return String[]
         */
        public String[] getKeys() {
            // Returns a new array each time; changing it does not affect the bundle.
            return mResourceMap.keySet().toArray(new String[mResourceMap.size()]);
        }

        /** Gets the value string for the key
         *
         * @param key
         */
        public String getValue(String key) {
            // Null for an unknown key.
            return mResourceMap.get(key);
        }

        @Override
        public String toString() {
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Bundle Locale: ").append(getLocale()).append("\n");
            // The output order follows HashMap iteration, so it can vary.
            for (String key : getKeys()) {
                strBuf.append("\tKey: ").append(key).append(
                        "\tValue: ").append(getValue(key)).append("\n");
            }
            return strBuf.toString();
        }
    }
}
