// Stand-in for TagGroup (com.jacksen.taggroup, jcenter era): a tag inside a SuperTagGroup.
package com.jacksen.taggroup;

public interface ITag {
}
