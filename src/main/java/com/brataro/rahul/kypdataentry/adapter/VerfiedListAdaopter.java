/*
 * Binds a list of ListModel entries to rows that show serial number, voter id and name. A tap
 * copies sixteen fields of that row's entry into Intent extras, each keyed by its getter's name,
 * and starts NotVerfied from the stored activity. setFilter replaces the shown rows with a copy of
 * the list it is given and redraws them all, so a search never changes the caller's list.
 */
package com.brataro.rahul.kypdataentry.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataro.rahul.kypdataentry.R;
import com.brataro.rahul.kypdataentry.fragmnt.NotVerfied;

import java.util.ArrayList;
import java.util.List;

/**
 * The not-verified entries of NotVerfiedList; tapping a row opens NotVerfied filled with it.
 */
public class VerfiedListAdaopter extends RecyclerView.Adapter<VerfiedListAdaopter.ViewHolder> {
    private Activity mActivity;
    private List<ListModel> mListModels;
    private boolean mFromList;

    public VerfiedListAdaopter(Activity activity, List<ListModel> listModels, boolean fromList) {
        mActivity = activity;
        mListModels = listModels;
        mFromList = fromList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.row_not_verfied, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry is captured in a final local, so the click listener opens the entry bound to
        // this holder even if positions shift later.
        final ListModel model = mListModels.get(position);
        holder.serialnumber.setText(model.getSrNo());
        holder.voterid.setText(model.getVoterId());
        holder.name.setText(model.getVoterName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries the entry field by field, so the opened screen gets values,
                // not the ListModel object.
                Intent intent = new Intent(mActivity, NotVerfied.class);
                intent.putExtra("VoterlistId", model.getVoterlistId());
                intent.putExtra("FK_StateId", model.getFK_StateId());
                intent.putExtra("Fk_ConstituencyId", model.getFk_ConstituencyId());
                intent.putExtra("Fk_BoothId", model.getFk_BoothId());
                intent.putExtra("SrNo", model.getSrNo());
                intent.putExtra("VoterId", model.getVoterId());
                intent.putExtra("VoterName", model.getVoterName());
                intent.putExtra("VoterS_O", model.getVoterS_O());
                intent.putExtra("HouseNo", model.getHouseNo());
                intent.putExtra("Age", model.getAge());
                intent.putExtra("Gender", model.getGender());
                intent.putExtra("CreatedBy", model.getCreatedBy());
                intent.putExtra("CreatedOn", model.getCreatedOn());
                intent.putExtra("UpdatedBy", model.getUpdatedBy());
                intent.putExtra("UpdatedOn", model.getUpdatedOn());
                intent.putExtra("Status", model.getStatus());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListModels.size();
    }

    public void setFilter(ArrayList<ListModel> listModels) {
        // A fresh list means later changes to the argument do not reach the adapter. After the
        // first filter, mListModels no longer refers to the list passed to the constructor.
        mListModels = new ArrayList<>();
        mListModels.addAll(listModels);
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView serialnumber, voterid, name;

        ViewHolder(View itemView) {
            super(itemView);
            serialnumber = itemView.findViewById(R.id.serialnumber);
            voterid = itemView.findViewById(R.id.voterid);
            name = itemView.findViewById(R.id.Name);
        }
    }
}
