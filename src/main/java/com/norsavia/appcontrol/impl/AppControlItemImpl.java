package com.norsavia.appcontrol.impl;

import com.norsavia.appcategorizer.AppCategorizer;
import com.norsavia.appcategorizer.AppCategory;
import com.norsavia.appcontrol.AppControlItem;
import com.norsavia.internal.AppControlConfigurator;

import java.io.IOException;
import java.io.Serializable;

/**
 * Implementation of one rule in the Application Control.
 * <br>
 * The class is responsible for checking a particular rule for application compliance.
 * If neither package nor category is set, then any application verifies against this rule.
 */
public final class AppControlItemImpl implements AppControlItem, Serializable {

    /**
     * Kept at 1 so stored rules stay readable; changing it makes previously serialized rules fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String mPackageName;

    private final AppCategory mCategory;

    /**
     * Constructs "rule".
     * <br>
     * The instance of the class will correspond to the rule, which will be checked against application attributes.
     *
     * @param packageName Application package.
     *                    If null, the verification algorithm does not consider the package.
     * @param category    The category to which the application must belong.
     *                    If null, the category is not taken into account.
     * @see AppCategory
     * @throws IllegalArgumentException If a category is given and the AppCategorizer component is disabled in the settings.
     * @see AppControlConfigurator#isAppCategorizerEnabled
     */
    public AppControlItemImpl(String packageName, AppCategory category) {
        // Only a rule with a category needs the categorizer; package-only rules are built even
        // when it is disabled.
        if (category != null) {
            if (!AppControlConfigurator.isAppCategorizerEnabled()) {
                throw new IllegalArgumentException("AppCategorizer is disabled by AppControlConfigurator. App categorization won't work!");
            }

        }
        this.mPackageName = packageName;
        this.mCategory = category;
    }

    public final AppCategory getCategory() {
        return mCategory;
    }

    public final String getPackage() {
        return mPackageName;
    }

    /**
     * Checks application package and category.
     * <br>
     * If this rule does not specify the package, checking verifies only the application category.
     * If this rule has no category, checking verifies only the application package.
     *
     * @param packageName Package of the application to verify.
     * @return <code>true</code> if the tested application match to the values of this class; <code>false</code> otherwise.
     * @see AppCategory
     */
    public final boolean isSuitable(String packageName) {
        // A null package matches any name; calling equals on the stored value keeps a null
        // argument from throwing.
        boolean packageEq = (mPackageName == null || mPackageName.equals(packageName));
        boolean categoryEq = true;
        if (mCategory != null) {
            // Categorization runs on every call. A lookup failure counts as no match, so a
            // category rule never applies when the category cannot be received; a null category
            // from the lookup also fails to match.
            try {
                AppCategory applicationCategory = AppCategorizer.getInstance().categorize(packageName);
                categoryEq = mCategory == applicationCategory;
            } catch (IOException e) {
                categoryEq = false;
            }

        }
        return packageEq && categoryEq;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[AppControlItem");
        sb.append(" package: ");
        sb.append(mPackageName);
        sb.append(" category: ");
        sb.append(mCategory);
        sb.append("]");
        return sb.toString();
    }
}
