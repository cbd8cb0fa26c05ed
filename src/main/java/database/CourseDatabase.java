/*
 * SQLite store for courses, with one table keyed by language id. Writes go through
 * executeTransactionAsync, which runs each CourseTransaction inside its own database transaction
 * on one shared background thread.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's course store; transactions run one at a time off the main thread. */
public class CourseDatabase extends SQLiteOpenHelper {

    /**
     * Static, so every CourseDatabase instance queues onto the same thread and writes run one
     * after another in submission order. HomeTest waits for them by submitting an empty task.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CourseDatabase(Context context) {
        // Schema version 1. Raising it makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "courses.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE course (languageId INTEGER PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns at once, with no signal when the write is done.
     */
    public void executeTransactionAsync(CourseTransaction tx) {
        executor.execute(() -> {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // If tx throws, the transaction is never marked successful, so endTransaction
                // rolls back every statement it made.
                tx.execute(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }
}
