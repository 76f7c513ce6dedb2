package com.example.raccoon.dialogwidgetx.appwidget;

/**
 * 额外的小部件入口 Q：与 FrameWorkWidget 做同样的工作
 */
public class ExtraQWidget extends FrameWorkWidget {
}
