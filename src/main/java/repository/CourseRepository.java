/*
 * Owns the course database for the given context, creating one CourseDatabase per repository and
 * exposing it through getDatabase.
 */
package repository;

import android.content.Context;

import database.CourseDatabase;

public class CourseRepository {

    public final CourseDatabase database;

    public CourseRepository(Context context) {
        database = new CourseDatabase(context);
    }

    public CourseDatabase getDatabase() {
        return database;
    }
}
