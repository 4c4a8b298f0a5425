/*
 * Shows a list of addresses in a RecyclerView and forwards row actions to the Context that created
 * it. That Context must implement both OnAddressOperate and OnAddressChoose. setAddressList fills
 * the adapter's own list, and display copies one Address into a row. Clicks look up the row's
 * Address by adapter position and pass it to the matching callback. isEdit decides whether rows
 * show a checkbox, which is ticked when the row equals the context's current choice.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter{
	/**
	 * The adapter's own list; setAddressList refills it, so later structural changes to the
	 * caller's list do not reach it.
	 */
	private List<Address> addressList = new ArrayList<>();
	private OnAddressOperate onAddressOperate;
	private OnAddressChoose onAddressChoose;
	private Context context;
	private boolean isEdit;
	
	public AddressAdapter(Context context, boolean isEdit) {
		this.context = context;
		this.isEdit = isEdit;
		// Both casts throw ClassCastException if the context lacks either interface; only a null
		// context leaves the callbacks null.
		onAddressOperate = (OnAddressOperate) context;
		onAddressChoose = (OnAddressChoose) context;
	}
	
	/**
	 * Only replaces the contents; nothing here notifies the RecyclerView, so the caller must do
	 * that before rows reflect the new list.
	 */
	public void setAddressList(List<Address> addressList) {
		this.addressList.clear();
		this.addressList.addAll(addressList);
	}
	
	/**
	 * A single address counts as default even when its flag is false. With several, the first
	 * flagged one wins: for [A no, B yes, C yes] the result is B, and with none flagged it is
	 * null.
	 */
	public Address getDefaultAddress(){
		if(addressList.isEmpty()) return null;
		
		if(addressList.size() == 1){
			return addressList.get(0);
		}
		
		for ( Address address : addressList) {
			if (address.isDefault()) {
				return address;
			}
		}
		
		return null;
	}
	
	/**
	 * Calls theChoose() once per element and matches with Address.equals; it returns the list's
	 * own instance, or null when nothing matches or the list is empty.
	 */
	public Address getTheChooseAtAdapter(){
		for ( Address address : addressList) {
			if (address.equals(onAddressChoose.theChoose())) {
				return address;
			}
		}
		
		return null;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.itemview_address, parent, false);
		return new AddressItemHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only AddressItemHolder.
		AddressItemHolder addressItemHolder = (AddressItemHolder) holder;
		addressItemHolder.display(addressList.get(position));
	}
	
	@Override
	public int getItemCount() {
		return addressList.size();
	}
	
	public class AddressItemHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.textView_receipt)TextView textViewReceipt;
		@BindView(R.id.textView_receipt_phoneNumber)TextView textViewReceiptPhoneNumber;
		@BindView(R.id.textView_receipt_address)TextView textViewReceiptAddress;
		@BindView(R.id.checkBox_check)CheckBox checkBoxCheck;
		@BindView(R.id.textView_default)TextView textViewDefault;
		public AddressItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
		
		public void display(Address address){
			textViewReceipt.setText(address.getReceiver());
			textViewReceiptPhoneNumber.setText(address.getPhone());
			textViewReceiptAddress.setText(address.getAddress());
			// Default entries get colour c4 and the label "默认地址", others get black and "设为默认".
			textViewDefault.setTextColor(ActivityCompat.getColor(context,
					address.isDefault() ? R.color.c4 : R.color.black));
			textViewDefault.setText(address.isDefault() ? "默认地址" : "设为默认");
			
			// Outside edit mode the checkbox is INVISIBLE, which keeps its space in the layout.
			// Its checked state is then left as it was.
			if(isEdit){
				checkBoxCheck.setVisibility(View.VISIBLE);
				if(onAddressChoose != null){
					checkBoxCheck.setChecked(address.equals(onAddressChoose.theChoose()));
				}
			}else
			    checkBoxCheck.setVisibility(View.INVISIBLE);
		}
		
		@OnClick({R.id.layout_address, R.id.checkBox_check})
		public void onItemClick(){
			// The Address is read at click time from the current adapter position rather than
			// captured in display.
			if(onAddressChoose != null)
			  onAddressChoose.onAddressChoose(addressList.get(getAdapterPosition()));
		}
		
		/**
		 * Bound to the default label, not to the checkbox.
		 */
		@OnClick(R.id.textView_default)
		public void onDefaultClick(){
			if(onAddressOperate != null)
			  onAddressOperate.setDefault(addressList.get(getAdapterPosition()));
		}
		
		@OnClick(R.id.textView_delete)
		public void delete(){
			// The adapter's list is not changed here; removal is left to the callback and a later
			// setAddressList.
			if(onAddressOperate != null)
				onAddressOperate.delete(addressList.get(getAdapterPosition()));
		}
		
		@OnClick(R.id.textView_edit)
		public void edit(){
			if(onAddressOperate != null)
				onAddressOperate.edit(addressList.get(getAdapterPosition()));
		}
	}
	
	public interface OnAddressOperate{
		void setDefault(Address address);
		void delete(Address address);
		void edit(Address address);
	}
	
	public interface OnAddressChoose{
		void onAddressChoose(Address address);
		Address theChoose();
	}
}
