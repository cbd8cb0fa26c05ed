/*
 * Holds the course repository and the language data map for the home screen, and keeps them across
 * configuration changes as a ViewModel does.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import com.freeit.java.PhApplication;
import com.freeit.java.models.language.ModelLanguageData;

import java.util.Map;

import repository.CourseRepository;

public class HomeViewModel extends ViewModel {

    /**
     * Relies on PhApplication.instance, which is set in Application.onCreate before any activity
     * runs.
     */
    public CourseRepository repository = new CourseRepository(PhApplication.instance);

    /**
     * Null until setLanguageData is called.
     */
    public Map<String, ModelLanguageData> languageData;

    public void setLanguageData(Map<String, ModelLanguageData> languageData) {
        this.languageData = languageData;
    }
}
