-- The database and table that MyClass works on.
CREATE DATABASE IF NOT EXISTS lightbox CHARACTER SET utf8mb4;
USE lightbox;
CREATE TABLE IF NOT EXISTS 商品分類マスタ (
  商品分類 VARCHAR(10) NOT NULL PRIMARY KEY,
  名称 VARCHAR(40),
  作成日 DATE,
  更新日 DATE
);
