/*
 * Top-level language response: a map from a string key to that key's course data.
 */
package com.freeit.java.models.language;

import java.util.Map;

public class ModelLanguageResponse {
    public Map<String, ModelLanguageData> data;

    public Map<String, ModelLanguageData> getData() { return data; }
}
