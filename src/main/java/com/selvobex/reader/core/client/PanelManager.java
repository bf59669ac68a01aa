/*
 * Process-wide registry holding one panel per panel class with a visibility flag. showOrGone
 * builds the panel through PanelFactroy on the first request and shows it, then alternates hide
 * and show on later calls; dismissPop forces the hidden state, and clear drops every instance so
 * the next request builds new ones.
 */
package com.selvobex.reader.core.client;

import java.util.HashMap;
import java.util.Map;

public class PanelManager {

	private final static PanelManager INSTANCE = new PanelManager();
	
	public static PanelManager getInstance(){
		return INSTANCE;
	}
	
	private Map<Class<? extends AbstractPanel>,PanelModel> panels = new HashMap<Class<? extends AbstractPanel>,PanelModel>();
	
	class PanelModel{
		public AbstractPanel panel = null;
		public boolean isShow = false;
	}
	
	public void showOrGone(Class<? extends AbstractPanel> panel){
		PanelModel model = panels.get(panel);
		if (model == null){
			model = new PanelModel();
			model.isShow = true;
			model.panel = PanelFactroy.create(panel);
			panels.put(panel, model);
			model.panel.show();
		} else {
			if (model.isShow){
				model.isShow = false;
				model.panel.hide();
			} else {
				model.isShow = true;
				model.panel.show();
			}
		}
	}
	
	public void dismissPop(Class<? extends AbstractPanel> panel){
		PanelModel model = panels.get(panel);
		if (model!=null){
			model.isShow = false;
			model.panel.hide();
		}
	}
	
	public boolean isShow(Class<? extends AbstractPanel> panel){
		PanelModel model = panels.get(panel);
		// A class never requested reports false.
		return model == null?false:model.isShow;
	}

	public void clear() {
		panels.clear();
	}
}
