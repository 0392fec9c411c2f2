/*
 * Lets a caller ask the implementer to build its page and return its base activity.
 */
package com.welrimex.bm16.activities.fragments.fragmentsUtils;

import com.welrimex.library.activities.BlankBaseActivity;

public interface PlayerInterfaceFilterAndOrder {
    public void createPage();
    public BlankBaseActivity getBlankActivity();
}
