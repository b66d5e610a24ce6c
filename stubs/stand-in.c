/* Stand-in for the native libraries libmono.so and libfp.so, which are not part of this project:
 * the build compiles this empty file into both, so that System.loadLibrary finds them. */
