package com.dranolio.framework.utils.common.image;

import java.awt.Color;
import java.io.File;

/**
 * 图像缩放
 *
 */
public interface ImageScale {
	/**
	 * 生成固定宽度、高度的图片，会对原图片剪切变形
	 *
	 * @param smallIconsPath 小图位置
	 * @param smalliconsName 小图命名
	 * @param i_width        宽度
	 * @param i_height       高度
	 * @throws Exception 操作异常
	 */
	void resizeFix(File smallIconsPath, File smalliconsName, int i_width, int i_height)
			throws Exception;

	/**
	 * 生成固定宽度、高度的图片，会对原图片剪切变形
	 *
	 * @param smallIconsPath   小图位置
	 * @param smalliconsName   小图命名
	 * @param dest_x           剪切位置
	 * @param dest_y           剪切位置
	 * @param dest_width       剪切宽度
	 * @param dest_height      剪切高度
	 * @param i_width          宽度
	 * @param i_height         高度
	 * @throws Exception 操作异常
	 */
	void resizeFix(File smallIconsPath, File smalliconsName, int dest_x, int dest_y,
			int dest_width, int dest_height, int i_width, int i_height) throws Exception;

	/**
	 * 生成固定大小的图片，如果图片尺寸比较小，会自动添加白边，以保证图片为固定大小
	 *
	 * @param smallIconsPath       小图位置
	 * @param smalliconsName       小图命名
	 * @param i_width              宽度
	 * @param i_height             高度
	 * @param imageType            图片类型
	 * @param is_waterMark_on      是否添加水印
	 * @param waterMarkContentSize 水印字体大小
	 * @param waterMarkContent     水印内容
	 * @param color                水印字体颜色
	 * @param fontStyle            水印字体样式
	 * @param opacity              水印透明度
	 * @throws Exception 操作异常
	 */
	void imageMark(File smallIconsPath, File smalliconsName, int i_width, int i_height,
			int imageType, int is_waterMark_on, int waterMarkContentSize, String waterMarkContent, Color color,
			int fontStyle, int opacity) throws Exception;

	/**
	 * 生成固定大小的图片，如果图片尺寸比较小，会自动添加白边，以保证图片为固定大小
	 *
	 * @param smallIconsPath       小图位置
	 * @param smalliconsName       小图命名
	 * @param i_width              宽度
	 * @param i_height             高度
	 * @param imageType			   图片类型
	 * @param is_waterMark_on      是否添加水印
	 * @param opacity              水印透明度
	 * @param waterMarkImg     		水印图片
	 * @throws Exception 操作异常
	 */
	void imageMark(File smallIconsPath, File smalliconsName, int i_width, int i_height,
			int imageType, int is_waterMark_on, int opacity, File waterMarkImg) throws Exception;
}
