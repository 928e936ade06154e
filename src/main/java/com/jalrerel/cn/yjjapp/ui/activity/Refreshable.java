/*
 * Single-method callback for an object that can be asked to refresh itself.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

public interface Refreshable
{
    void refresh();
}
