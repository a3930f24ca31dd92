/*
 * Plain holder of a job listing's fields, all kept as strings, with no behaviour.
 */
package app.model;

public class Job {
    public String id, storeId, name, storeName, createdAt, designation, vacancy, storeEmail, storeWebsite, description, skills,
            qualification, salary, experience, cityName, categoryName, action, actionType;
}
