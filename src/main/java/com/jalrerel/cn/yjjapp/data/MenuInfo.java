/*
 * Serializable holder for one menu or product entry: its ids, names, style, spec, model, prices,
 * flags, image, properties, priority and file path. A MenuInfo can hold child MenuInfo entries in
 * its list field, so one response can carry a nested menu tree. The public string constants are
 * key names kept beside the fields, but nothing shown here reads or writes them.
 */
package com.jalrerel.cn.yjjapp.data;

import java.io.Serializable;
import java.util.List;

public class MenuInfo implements Serializable {

	/**
	 * Fixed key names. Their spellings differ from the field names, for example "clsasid" for
	 * ClassId and "pro1" for Property1, so they must be kept exactly as written.
	 */
	public static final String ID = "_id";
	public static final String CLASSID = "clsasid";
	public static final String NAME = "name";
	public static final String MODEL = "model";
	public static final String PRICE = "price";
	public static final String NOW_PRICE = "now_price";
	public static final String SPEC = "spec";
	public static final String PROPERTY1 = "pro1";
	public static final String PROPERTY2 = "pro2";
	public static final String PRODCTID = "productid";
	public static final String PRIORITY = "priority";
	public static final String IMAGE = "image";
	public static final String STYLE = "style";
	public static final String PARENTID = "parentid";
	public static final String CLASSNAME = "classname";
	public static final String GOODS_FILE_PATH = "goods_file_path";
	public static final String IMAGEUPDATED = "imageupdated";

	/**
	 * Lower-case id is a separate field from ParentId, ProductId, TypeId and ClassId; each has its
	 * own getter and setter.
	 */
	private int id;
	private int ClassId;
	private String Name;
	private String Style;
	private String Spec;
	private String Model;
	/**
	 * The three price fields use different types: Price is a float, OffPrice a String and
	 * Saleprice an int. Code that compares or adds them has to convert them first.
	 */
	private float Price;
	private String OffPrice;
	private int Saleprice;
	/**
	 * IsNew, Locked and ImageUpdated are held as strings, not booleans, so a caller must compare
	 * the text itself.
	 */
	private String IsNew;
	private String Locked;
	private String Image;
	private int TypeId;
	private int ParentId;
	private String Property1;
	private String Property2;
	private int Priority;
	private String ImageUpdated;
	private int ProductId;
	private String ClassName;
	/**
	 * Local file path for this entry; it is set through setFile_path.
	 */
	private String file_path;
	/**
	 * Child entries of the same type; null until setList is called.
	 */
	private List<MenuInfo> list;

	public int getClassId() {
		return ClassId;
	}

	public String getClassName() {
		return ClassName;
	}

	public String getFile_path() {
		return file_path;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return Image;
	}

	public String getImageUpdated() {
		return ImageUpdated;
	}

	public String getIsNew() {
		return IsNew;
	}

	public List<MenuInfo> getList() {
		return list;
	}

	public String getLocked() {
		return Locked;
	}

	public String getModel() {
		return Model;
	}

	public String getName() {
		return Name;
	}

	public String getOffPrice() {
		return OffPrice;
	}

	public int getParentId() {
		return ParentId;
	}

	public float getPrice() {
		return Price;
	}

	public int getPriority() {
		return Priority;
	}

	public int getProductId() {
		return ProductId;
	}

	public String getProperty1() {
		return Property1;
	}

	public String getProperty2() {
		return Property2;
	}

	public int getSaleprice() {
		return Saleprice;
	}

	public String getSpec() {
		return Spec;
	}

	public String getStyle() {
		return Style;
	}

	public int getTypeId() {
		return TypeId;
	}

	public void setClassId(int classId) {
		ClassId = classId;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		Image = image;
	}

	public void setImageUpdated(String imageUpdated) {
		ImageUpdated = imageUpdated;
	}

	public void setIsNew(String isNew) {
		IsNew = isNew;
	}

	public void setList(List<MenuInfo> list) {
		this.list = list;
	}

	public void setLocked(String locked) {
		Locked = locked;
	}

	public void setModel(String model) {
		Model = model;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOffPrice(String offPrice) {
		OffPrice = offPrice;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public void setPrice(float price) {
		Price = price;
	}

	public void setPriority(int priority) {
		Priority = priority;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public void setProperty1(String property1) {
		Property1 = property1;
	}

	public void setProperty2(String property2) {
		Property2 = property2;
	}

	public void setSaleprice(int saleprice) {
		Saleprice = saleprice;
	}

	public void setSpec(String spec) {
		Spec = spec;
	}

	public void setStyle(String style) {
		Style = style;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}
}
