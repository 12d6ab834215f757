package jp.co.velralio.advop.printapp.mlp.utils;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * HTML 4.0 entities of SrvUtil. commons-lang keeps its Entities.HTML40 table package-private and
 * offers it through StringEscapeUtils.escapeHtml / unescapeHtml, which this class forwards to.
 */
class SrvUtilEntities {

	static final SrvUtilEntities HTML40 = new SrvUtilEntities();

	void escape(Writer writer, String str) throws IOException {
		StringEscapeUtils.escapeHtml(writer, str);
	}

	void unescape(Writer writer, String str) throws IOException {
		StringEscapeUtils.unescapeHtml(writer, str);
	}
}
