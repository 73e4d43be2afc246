package com.s8.s8launcher.galaxys88;

/** The desktop's mode: normal, or the edit (overview) mode with its edit buttons. */
enum WorkspaceState {
    /**
     * The state a Workspace starts in.
     */
    NORMAL,
    OVERVIEW
}
