/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.jalrerel.cn.yjjapp.data;

public class ItemChangeEnent {
}
