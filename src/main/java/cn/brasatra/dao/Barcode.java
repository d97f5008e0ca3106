/*
 * Wraps the details of one scanned product, exposed through getDetail.
 */
package cn.brasatra.dao;

public class Barcode {
	private BarcodeDetail detail;

	public BarcodeDetail getDetail() {
		return detail;
	}
}
