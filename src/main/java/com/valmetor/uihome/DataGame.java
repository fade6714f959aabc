/*
 * Plain holder with package-private title and hide strings and an integer length.
 */
package com.valmetor.uihome;

public class DataGame {
  String title;
  String hide;
  int length;
}
