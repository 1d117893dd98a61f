// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, jcenter era): the kind of link that was tapped.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    /** A "[text](target)" link written in the content. */
    SELF
}
