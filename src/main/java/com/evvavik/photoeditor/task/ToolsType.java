/*
 * Tools in ToolsAdapter's display order; a tap reports the same index.
 */
package com.evvavik.photoeditor.task;

public enum ToolsType
{
    TASK_BRUSH,
    TASK_TEXT,
    TASK_ERASER,
    TASK_STICKER,
    TASK_PHOTO,
    TASK_CAMERA
}
