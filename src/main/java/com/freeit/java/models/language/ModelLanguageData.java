/*
 * Wraps the list of courses held under one key of the language response map.
 */
package com.freeit.java.models.language;

import java.util.List;

public class ModelLanguageData {
    public List<ModelLanguage> courses;

    public List<ModelLanguage> getCourses() { return courses; }
}
