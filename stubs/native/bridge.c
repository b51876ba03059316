/* Stand-in for the native security library: an empty shared library, so that System.loadLibrary succeeds. */
