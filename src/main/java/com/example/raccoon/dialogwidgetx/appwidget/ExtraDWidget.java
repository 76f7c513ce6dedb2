package com.example.raccoon.dialogwidgetx.appwidget;

/**
 * 额外的小部件入口 D：与 FrameWorkWidget 做同样的工作
 */
public class ExtraDWidget extends FrameWorkWidget {
}
