/*
 * Plain product record; prices are kept as strings like the other fields.
 */
package app.model;

public class Product {
    public String id, name, description, minPrice, maxPrice, createdAt, image;
}
