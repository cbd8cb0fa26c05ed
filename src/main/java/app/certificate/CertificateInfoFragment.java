/*
 * Inflates the certificate info layout and, once BaseFragment calls initView, hooks the video
 * image up to navigation.
 */
package app.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import base.BaseFragment;

import sql.database.programming.coding.db.dbms.R;

/** Why-get-certified header whose link plays the info video. */
public class CertificateInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certificate_info, container, false);
    }

    @Override
    public void initView() {
        // requireView cannot throw here, because BaseFragment calls initView only from
        // onViewCreated, after the view exists. Type 0 picks this screen's action in
        // NavigationClickListener.
        requireView().findViewById(R.id.ivVideo).setOnClickListener(new NavigationClickListener(this, 0));
    }

    @Override
    public void initData() {
    }
}
