package com.blogspot.alviro.easyvideodownloader;

/** Held by tab, which calls nothing on it. */
class ConnectionDetector {
}
