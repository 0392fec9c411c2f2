/*
 * Holds one entry of the navigation drawer list: an id, an optional icon resource, the group whose
 * name heads its section, a title, a secondary text, and whether choosing it reloads the
 * activity's fragments.
 */
package com.welrimex.library.activities.adapters.objects;

public class BlankDrawerItem {
    public Integer id;
    public Integer icon;
    public String group;
    public String title;
    public String text;
    /**
     * Every shorter constructor passes true here, so only the six-argument constructor can turn
     * off the fragment reload when this item is chosen.
     */
    public Boolean resetFragments;

    public BlankDrawerItem(Integer id, String title) {
        this(id, null, null, title, null, true);
    }

    public BlankDrawerItem(Integer id, Integer icon, String title) {
        this(id, icon, null, title, null, true);
    }

    public BlankDrawerItem(Integer id, String group, String title, String text) {
        this(id, null, group, title, text, true);
    }

    public BlankDrawerItem(Integer id, Integer icon, String group, String title, String text) {
        this(id, icon, group, title, text, true);
    }

    public BlankDrawerItem(Integer id, Integer icon, String group, String title, String text, Boolean resetFragments) {
        this.id = id;
        this.icon = icon;
        this.group = group;
        this.title = title;
        this.text = text;
        this.resetFragments = resetFragments;
    }
}
