/*
 * Holds the home page image list. The outer DTO stores and returns the list reference unchanged,
 * while each ImageDTO formats its two strings through FormatUtils.formatString on read.
 */
package com.valrevan.ebao123.std.home.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图列表。
 */
public class TurnImgDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The getter returns this exact list, so changes made by a caller show up in the DTO.
	 */
	private List<ImageDTO> img_list;

	public List<ImageDTO> getImg_list() {
		return img_list;
	}
	public void setImg_list(List<ImageDTO> img_list) {
		this.img_list = img_list;
	}

	/** image_id 为图片编号，url 为点击后打开的地址。 */
	public static class ImageDTO implements Serializable {
		private static final long serialVersionUID = 1L;

		private String image_id;
		private String url;

		/**
		 * Formatting happens on read; setImage_id stores the value as given.
		 */
		public String getImage_id() {
			return FormatUtils.formatString(image_id);
		}
		public void setImage_id(String image_id) {
			this.image_id = image_id;
		}
		public String getUrl() {
			return FormatUtils.formatString(url);
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
