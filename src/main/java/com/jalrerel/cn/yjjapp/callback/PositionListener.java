/*
 * Single-method callback that receives an int position whenever it changes.
 */
package com.jalrerel.cn.yjjapp.callback;

public interface PositionListener {
	void onPositionChanged(int position);
}
