/*
 * Binds a list of ModelLanguage entries to plain TextView rows for a RecyclerView. The row count
 * always follows the list size, so a placeholder adapter still shows one blank, padded row per
 * entry.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freeit.java.models.language.ModelLanguage;

import java.util.List;

/** One row per course showing its name; placeholder rows stay empty. */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.Holder> {

    public final List<ModelLanguage> courses;
    public final boolean placeholder;

    /**
     * Keeps the given list by reference and never copies it. The list must not be null, because
     * getItemCount calls size on it.
     */
    public CourseAdapter(Context context, List<ModelLanguage> courses, boolean placeholder, String source) {
        this.courses = courses;
        this.placeholder = placeholder;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Padding is in raw pixels, not dp: 32 on the left and right, 24 on the top and bottom.
        textView.setPadding(32, 24, 32, 24);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(placeholder ? "" : courses.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
