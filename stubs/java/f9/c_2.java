// Stand-in for Firebase's event Publisher (obfuscated f9.c_2 in the app's build).
package f9;

public interface c_2 {
}
