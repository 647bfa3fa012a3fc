package com.quarorex.android.dating.app;

import com.quarorex.android.app.G7AppApplication;

/**
 * Application
 * 
 */
public class ProjectApplication extends G7AppApplication {

}
