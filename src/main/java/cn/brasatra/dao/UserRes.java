/*
 * Wrapper holding a UserAccount under the account key, with a getter only.
 */
package cn.brasatra.dao;

public class UserRes {
	private UserAccount account;

	public UserAccount getAccount() {
		return account;
	}
}
