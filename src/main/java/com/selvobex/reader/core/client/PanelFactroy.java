package com.selvobex.reader.core.client;

/**
 * Builds reader panels for PanelManager. The menu panel adds its own views to the engine container;
 * the popup panels are anchored to that container.
 */
public class PanelFactroy {

	public static AbstractPanel create(Class<? extends AbstractPanel> panel) {
		if (panel == PanelParentView.class) {
			return new PanelParentView();
		}
		try {
			return panel.getConstructor(android.view.View.class)
					.newInstance(ReaderEngine.getInstance().getContainer());
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot create panel " + panel.getName(), e);
		}
	}
}
