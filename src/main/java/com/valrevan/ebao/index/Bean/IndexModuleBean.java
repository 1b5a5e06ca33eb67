/*
 * Mutable holder for a module name and an icon resource id. They stay null and 0 until the setters
 * are called.
 */
package com.valrevan.ebao.index.Bean;

/**
 * 首页功能模块：名称与图标资源。
 */
public class IndexModuleBean {
	private String moduleName;
	private int moduleIcon;

	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public int getModuleIcon() {
		return moduleIcon;
	}
	public void setModuleIcon(int moduleIcon) {
		this.moduleIcon = moduleIcon;
	}
}
