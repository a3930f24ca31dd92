/*
 * Plain holder for a category's numeric id, its name and its image.
 */
package app.model;

public class CategoryItem {
    public int id;
    public String name, image;
}
