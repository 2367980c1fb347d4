/*
 * Binds each ModelVideoVadhareApp in the given list to an item_recent_payment card. The name,
 * mobile number and amount go into text views exactly as stored, and Glide loads the user image
 * URL, showing ic_profile while loading and on failure. The list is used by reference and the
 * count is its size, so the caller must notify the adapter after changing it.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.ModelVideoVadhareApp;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Cards of the dashboard's recent-payments strip: photo, name, number and amount.
 */
public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<ModelVideoVadhareApp> list;

    public MoneyAdapter(Activity activity, ArrayList<ModelVideoVadhareApp> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelVideoVadhareApp payment = list.get(position);
        holder.txtName.setText(payment.getName());
        // All three values are strings, so setText takes them unchanged, and a null field leaves
        // the view empty.
        holder.txtNumber.setText(payment.getMobile_number());
        holder.txtAmount.setText(payment.getAmount());
        // The error drawable also covers a null image URL, so every card ends with either the
        // photo or the profile icon.
        Glide.with(activity).load(payment.getUser_image()).placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile).into(holder.imgUser);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four views once per inflated card, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUser;
        TextView txtName, txtNumber, txtAmount;

        ViewHolder(View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.imgUser);
            txtName = itemView.findViewById(R.id.txtName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }
    }
}
