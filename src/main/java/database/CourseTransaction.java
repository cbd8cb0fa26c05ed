/*
 * Describes one write to the course table and performs it on a database handed in by
 * CourseDatabase.executeTransactionAsync, which already holds an open transaction.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import com.freeit.java.models.language.ModelLanguage;

import java.util.List;

import repository.CourseRepository;

/** A write to the course table; type 4 stores the given courses. */
public class CourseTransaction {

    public final List<ModelLanguage> courses;
    public final int type;

    public CourseTransaction(CourseRepository repository, List<ModelLanguage> courses, int type) {
        this.courses = courses;
        this.type = type;
    }

    public void execute(SQLiteDatabase db) {
        // Any type other than 4 writes nothing.
        if (type == 4) {
            for (ModelLanguage course : courses) {
                // INSERT OR REPLACE overwrites a row with the same languageId instead of failing
                // on the primary key, so a repeated id keeps the last entry's name. The values go
                // in as bound arguments.
                db.execSQL("INSERT OR REPLACE INTO course (languageId, name) VALUES (?, ?)",
                        new Object[]{course.getLanguageId(), course.getName()});
            }
        }
    }
}
