package com.valrirex.devtools.generator;

import com.valrirex.core.service.BaseService;

import java.util.List;

/**
 * 字段属性存储
 */
@Deprecated
public interface ColumnDefineService extends BaseService<ColumnExt> {
	
	/**
	 * 保存字段列表
	 * @param columns
	 * @throws Exception
	 */
	@Deprecated
	boolean saveBatch(List<ColumnExt> columns) throws Exception;

	/**
	 * 判断是否存在实例
	 * @param name
	 */
	@Deprecated
	boolean existsByName(String name);

	/**
	 * 获取列表
	 */
	@Deprecated
	List<ColumnExt> listAll();

	/**
	 * Rows are selected by the table name passed in. The result for a null or unknown table name
	 * depends on the implementation.
	 */
	@Deprecated
	List<ColumnExt> listByTableName(String tableName);
}
