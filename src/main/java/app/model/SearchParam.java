/*
 * Serializable search parameter, filled entirely by its constructor. id is an int, while groupTag,
 * name and tag are strings.
 */
package app.model;

import java.io.Serializable;

public class SearchParam implements Serializable {
    public String groupTag, name, tag;
    public int id;

    public SearchParam(String groupTag, int id, String name, String tag) {
        this.groupTag = groupTag;
        this.id = id;
        this.name = name;
        this.tag = tag;
    }
}
