/*
 * Creates a version-1 local database with three text-only tables for app details, favourite stores
 * and saved jobs, and answers lookups against them. Every query goes through first, which binds
 * one argument and returns the first column of the first row. The has/is methods turn a non-null
 * result into true, and getAppUpdated returns the stored text or null.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteDatabaseHelper extends SQLiteOpenHelper {

    public FavouriteDatabaseHelper(Context context) {
        // The version is 1 and onUpgrade is empty, so raising this number would leave the existing
        // tables unchanged.
        super(context, "shopping.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No table has a primary key or unique constraint, so duplicate rows can exist; each
        // lookup reads only the first match.
        db.execSQL("CREATE TABLE application (app_id TEXT, coun_id TEXT, coun_name TEXT, app_name TEXT, app_version TEXT,"
                + " app_description TEXT, app_email TEXT, app_phone TEXT, app_website TEXT, app_developer TEXT,"
                + " app_privacy_policy TEXT, app_term_and_condition TEXT, app_updated TEXT)");
        db.execSQL("CREATE TABLE favourite (stor_id TEXT, stor_name TEXT, stor_description TEXT, image TEXT, stor_rating TEXT,"
                + " stor_total_reviews TEXT, stor_total_products TEXT, stor_created_at TEXT)");
        db.execSQL("CREATE TABLE favourite_job (job_id TEXT, job_company_id TEXT, job_title TEXT, job_company_name TEXT,"
                + " job_date TEXT, job_designation TEXT, job_location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** First column of the first row, or null. */
    String first(String sql, String arg) {
        // try-with-resources closes the cursor even when moveToFirst or getString throws.
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{arg})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public boolean hasApp(String appId) {
        return first("SELECT app_id FROM application WHERE app_id = ?", appId) != null;
    }

    public String getAppUpdated(String appId) {
        return first("SELECT app_updated FROM application WHERE app_id = ?", appId);
    }

    public boolean isSaved(String jobId) {
        return first("SELECT job_id FROM favourite_job WHERE job_id = ?", jobId) != null;
    }

    public boolean isFavourite(String storeId) {
        return first("SELECT stor_id FROM favourite WHERE stor_id = ?", storeId) != null;
    }
}
