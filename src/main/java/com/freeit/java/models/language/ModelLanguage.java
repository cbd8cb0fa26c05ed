/*
 * A course, made of a language id plus a name, with value equality over both fields.
 */
package com.freeit.java.models.language;

import java.util.Objects;

public class ModelLanguage {
    public int languageId;
    public String name;

    public ModelLanguage() {}

    public ModelLanguage(int languageId, String name) {
        this.languageId = languageId;
        this.name = name;
    }

    public int getLanguageId() { return languageId; }
    public String getName() { return name; }

    @Override
    public boolean equals(Object o) {
        // Two courses are equal only when both id and name match. Names compare null-safely, so
        // two null names count as equal. hashCode hashes the same two fields to stay consistent
        // with this.
        return o instanceof ModelLanguage && languageId == ((ModelLanguage) o).languageId && Objects.equals(name, ((ModelLanguage) o).name);
    }

    @Override
    public int hashCode() { return Objects.hash(languageId, name); }
}
