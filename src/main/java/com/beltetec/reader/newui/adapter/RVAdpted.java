/*
 * Shows book categories as tappable text labels in a RecyclerView and hands each tap to the
 * listener set with setOnItemClickListener. Each holder keeps the category it was last bound to
 * and restyles its label from that category's selected flag. The category list is the object
 * passed to the constructor, shared with whoever reads it through getData, and replaceAll refills
 * it in place. With selectedMode false, tapping an unselected category first unselects every
 * category, which gives single choice.
 */
package com.beltetec.reader.newui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.Bookclass;
import com.beltetec.reader.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class RVAdpted extends RecyclerView.Adapter<RVAdpted.Holder_0>{

    public interface On_RV_0_CheckChangeListener		{   public void check_change_rv_0(View v, int isChecked);     };
    public interface OnClickListener    		        {	public void onClick(View item, int position); }

    private OnClickListener on_rv_0_clickListener;
    private On_RV_0_CheckChangeListener on_rv_0_checkChangeListener;
    private int id;
    private RecyclerView rv;
    private List<TextView> vs = new ArrayList<TextView>();

    /**
     * True by default, so the clearing step in the click handler is skipped unless
     * setSelectedMode(false) is called.
     */
    private boolean selectedMode = true;//选择模式单选0多选1
    private final List<Bookclass.Category> list;

    public List<Bookclass.Category> getData(){
        return list;
    }
    public RVAdpted(List<Bookclass.Category> list){
        this.list = list;
    }

    // 重写这个函数，把布局文件layout_item加载进来
    @Override
    public Holder_0 onCreateViewHolder(ViewGroup parent, int viewType){
        return new Holder_0(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item, parent, false));
    }

    // 重写这个函数，修改布局上的显示内容
    @Override
    public void onBindViewHolder(final Holder_0 holder, final int position){
        id = position;
        // 单选模式下点击未选中项时先清除其他选中项
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the flags and does not redraw, so labels change once the listener or
                // caller triggers a rebind. setOnItemClickListener must be called before the first
                // tap, because the click goes straight to that listener.
                if(!selectedMode && !list.get(position).isSelected()){clearAllSelected();}
                on_rv_0_clickListener.onClick(v, position);
            }
        });
        holder.setItem(list.get(position));
        holder.refreshview();
    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    class Holder_0 extends RecyclerView.ViewHolder{
        TextView textview;
        Bookclass.Category c;
        Holder_0(final View v){
            super(v);
            textview = (TextView) v.findViewById(R.id.tv_cagetory);
            vs.add(textview);
            if(c!=null){
                textview.setText(c.getName());
            }
            // Font and white text are set once per holder; refreshview later replaces the text
            // colour for every bound category.
            FontUtil.setTypeface(2,textview);
            textview.setTextColor(Color.WHITE);
        }

        void setItem(Bookclass.Category c){this.c = c;}

        /**
         * A selected category gets the rounded drawable, the main-frame colour and a trailing "
         * x", so a selected category named Novel reads "Novel x". An unselected one gets a plain
         * white background, gray text and the bare name. Does nothing before setItem has been
         * called.
         */
        void refreshview(){
            if(c!=null){
                if(c.isSelected()) {
                    textview.setBackgroundResource(R.drawable.btn_shape_white_big_radius2);
                    textview.setText(c.getName()+" x");
                    textview.setTextColor(Constants.COLOR_MAIN_FRAME);
                }
                else {
                    textview.setBackgroundColor(Color.parseColor("#ffffff"));
                    textview.setText(c.getName());
                    textview.setTextColor(Constants.COLOR_TEXT_GRAY);
                }
            }
        }
    }

    public void setOn_rv_0_checkChangeListener(On_RV_0_CheckChangeListener l){
        on_rv_0_checkChangeListener = l;
    }
    public void setOnItemClickListener(OnClickListener l){
        on_rv_0_clickListener = l;
    }

    public void setSelectedMode(boolean bool){this.selectedMode = bool;}

    /**
     * Empties and refills the same list object that was given to the constructor, so references
     * obtained from getData see the new items.
     */
    public void replaceAll(List<Bookclass.Category> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private void clearAllSelected(){
        if(list!=null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
        }
    }

}
