/*
 * Page of operation records read from JSON; count is a string that stays "0" when the key is
 * absent.
 */
package cn.brasatra.app.content.user.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * List of user operation records
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOptList {

	public ArrayList<UserOptDetail> list;
	public String count = "0";
}
