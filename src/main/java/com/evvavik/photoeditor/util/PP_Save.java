package com.evvavik.photoeditor.util;

/**
 * How PP_Editor.saveAsFile_method saves: whether a good save clears the added items, and whether
 * the background stays transparent (else it is white).
 */
public class PP_Save
{
    boolean m_ClearViewsEnabled;
    boolean m_TransparencyEnabled;

    public static class Builder
    {
        private final PP_Save m_Save = new PP_Save();

        public Builder setClearViewsEnabled_method(boolean clearViewsEnabled)
        {
            m_Save.m_ClearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder setTransparencyEnabled_method(boolean transparencyEnabled)
        {
            m_Save.m_TransparencyEnabled = transparencyEnabled;
            return this;
        }

        public PP_Save build_method()
        {
            return m_Save;
        }
    }
}
