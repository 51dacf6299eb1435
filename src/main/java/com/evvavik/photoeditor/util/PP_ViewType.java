package com.evvavik.photoeditor.util;

/**
 * The kinds of item the editor adds and reports to PP_EditorListener.
 */
public enum PP_ViewType
{
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
